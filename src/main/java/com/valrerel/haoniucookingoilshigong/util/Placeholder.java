/*
 * Declares an empty class with no fields or methods.
 */
package com.valrerel.haoniucookingoilshigong.util;

public class Placeholder {
}
