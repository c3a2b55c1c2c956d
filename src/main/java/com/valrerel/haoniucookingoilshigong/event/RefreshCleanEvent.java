/*
 * An empty marker type; receivers can match on the class alone.
 */
package com.valrerel.haoniucookingoilshigong.event;

public class RefreshCleanEvent {
}
