package com.sensetime.belt;

public final class R {
    private R() {
    }
}
