/*
 * Final class with no members, holding neither state nor behavior.
 */
package com.midelor;

public final class Placeholder {
}
