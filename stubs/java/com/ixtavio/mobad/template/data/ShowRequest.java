/*
 * Stand-in for the ixtavio template ShowRequest: the host's request to render an ad.
 */
package com.ixtavio.mobad.template.data;

public class ShowRequest {
    private final AdShowData adShowData;

    public ShowRequest(AdShowData adShowData) {
        this.adShowData = adShowData;
    }

    public AdShowData getAdShowData() {
        return adShowData;
    }
}
