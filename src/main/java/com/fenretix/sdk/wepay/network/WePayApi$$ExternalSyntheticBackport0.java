/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.fenretix.sdk.wepay.network;

public final class WePayApi$$ExternalSyntheticBackport0 {
}
