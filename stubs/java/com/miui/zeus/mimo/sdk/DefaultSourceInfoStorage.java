/*
 * Stand-in for the MiMo SDK's default source facts store: keeps nothing.
 */
package com.miui.zeus.mimo.sdk;

class DefaultSourceInfoStorage implements SourceInfoStorage {
}
