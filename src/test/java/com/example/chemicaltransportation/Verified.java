package com.example.chemicaltransportation;

import static com.example.chemicaltransportation.AppTestBase.db;

import server.Json;

/** Server rows of a verified user, as the platform's review leaves them (for tests that start past the GATE). */
public final class Verified {
    private Verified() {}

    /** Approved real name; with company != null also the approved enterprise the user set up (its admin). */
    public static void user(String uid, String name, String company) {
        db().insert("user_auth", Json.map("uid", uid, "name", name, "id_no", "11010519491231002X", "review", "2"));
        if (company != null) {
            db().insert("enterprise", Json.map("uid", uid, "name", company, "mobile", db().get("user", uid).get("mobile"), "review", "2"));
        }
    }
}
