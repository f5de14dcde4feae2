package com.lanvalin.remote;

public final class R {
    private R() {
    }
}
