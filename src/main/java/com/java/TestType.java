/*
 * Empty class whose instances are only handed to the AppTestType constructor.
 */
package com.java;

public class TestType {
}
