/*
 * Holds the parsed ad config. Gson fills the private fields by reflection, so field names must
 * match the JSON keys. When "data" is absent, getData returns null.
 */
package com.quavolin.service.fetch_ad_service.bo;

/**
 * Gson shape of the ad config json/conf.json: {"data": {"screenRecording": n}}.
 */
public class FetchADBO {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int screenRecording;

        public int getScreenRecording() {
            return screenRecording;
        }

        @Override
        public String toString() {
            return "Data{screenRecording=" + screenRecording + '}';
        }
    }

    @Override
    public String toString() {
        return "FetchADBO{data=" + data + '}';
    }
}
