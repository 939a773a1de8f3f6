// Stand-in for DCloud's UniMPOpenConfiguration (io.dcloud.feature.unimp.config): how to open a
// mini program: the page to go to and the data handed to it.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String redirectPath;
    public JSONObject extraData = new JSONObject();
}
