package com.example.oss;

public final class R {
  private R() {
    // non-instantiable
  }
}
