package com.obsatro.protobuf;

public final class R {
    private R() {
        // Hide default constructor
    }
}
