/*
 * Callback that receives a JSONObject result through its single method.
 */
package com.quaroto.usa.energy;

import org.json.JSONObject;

interface AsyncResult {
    void onResult(JSONObject object);
}
