package com.norsarix.wineshop.wineshop;

public final class R {
    private R() {
    }
}
