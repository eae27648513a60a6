/*
 * Models a reply that carries one chosen experiment branch in data, plus message and success. The
 * inner FortuneBranch holds that branch's identifiers, percent as text, version and timestamps.
 */
package com.dratavo.common_uses.abtest.network.entity;

import com.google.gson.annotations.Expose;

public class FortuneResponse {

    @Expose
    public FortuneBranch data;

    @Expose
    public String message;

    @Expose
    public boolean success;

    /**
     * Needs an existing instance. It returns a new response whose data is a blank FortuneBranch
     * (null strings, zero numbers), so data is never null.
     */
    public FortuneResponse empty() {
        FortuneResponse response = new FortuneResponse();
        response.data = new FortuneBranch();
        return response;
    }

    public class FortuneBranch {
        @Expose
        public long id;

        @Expose
        public String name;

        @Expose
        public String uid;

        @Expose
        public String percent;

        @Expose
        public int version;

        @Expose
        public String created_at;

        @Expose
        public String updated_at;

        @Expose
        public long lap_id;
    }
}
