package com.obsatro.util;

public final class R {
	private R() {
	}

}
