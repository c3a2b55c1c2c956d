/*
 * Turns a ResultDto into a fastjson JSONObject, logs its JSON text through LogUtils under the
 * given tag, and returns that same object so callers can read reply fields by key.
 */
package com.valrerel.haoniucookingoilshigong.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;

public class ResponseUtils {

    /**
     * Logs the reply under tag and returns it as JSON with the keys code, message and data.
     */
    public static JSONObject parseResult(ResultDto<?> body, String tag) {
        JSONObject jsonObject = (JSONObject) JSON.toJSON(body);
        LogUtils.log(tag, jsonObject.toJSONString());
        return jsonObject;
    }
}
