/*
 * Empty final class: declares no members beyond the implicit default constructor.
 */
package com.soldetra;

public final class LauncherConstants {}
