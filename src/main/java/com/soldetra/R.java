package com.soldetra;

public final class R {
}
