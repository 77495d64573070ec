/*
 * Stand-in for the MiMo SDK's ad slot data reported with an event: its app and slot ids and
 * its materials.
 */
package com.miui.zeus.mimo.sdk;

import java.util.List;
import java.util.Map;

public class AdSlotConfig {
    public String appId;
    public String slotId;
    public List<AdConfig> adList;
    public Map<String, AdConfig> adsByKey;
}
