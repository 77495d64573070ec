/*
 * Stand-in for the MiMo SDK's store of source facts (length, MIME type) per URL; nothing here
 * calls it beyond handing it on.
 */
package com.miui.zeus.mimo.sdk;

interface SourceInfoStorage {
}
