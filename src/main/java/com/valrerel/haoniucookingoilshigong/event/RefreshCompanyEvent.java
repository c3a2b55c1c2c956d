/*
 * No state: an instance signals by its class and nothing else.
 */
package com.valrerel.haoniucookingoilshigong.event;

public class RefreshCompanyEvent {
}
