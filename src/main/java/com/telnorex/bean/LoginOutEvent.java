/*
 * An empty class with no fields; an instance carries only its type.
 */
package com.telnorex.bean;

public class LoginOutEvent {
}
