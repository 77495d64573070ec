/*
 * Holds the integer resource id of a network security configuration XML.
 */
package com.yb.adx;

public final class R$xml {
   public static final int network_security_config = 2132017159;
}
