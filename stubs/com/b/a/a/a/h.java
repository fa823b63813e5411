package com.b.a.a.a;

/** Stand-in for a purchase's details (a billing service, not rebuilt). */
public final class h {
}
