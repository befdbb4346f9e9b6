/*
 * Callback that receives the JSON object parsed from a downloaded response.
 */
package com.quaroto.usa.energy.old.threads;

import org.json.JSONObject;

interface AsyncResult
{
    void onResult(JSONObject object);
}
