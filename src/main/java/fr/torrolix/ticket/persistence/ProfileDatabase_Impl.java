/*
 * Sets up a store with one table, ap_profile. Opening goes through the configuration's factory
 * with a callback object that creates the table and an identity row, drops the table in awc, and
 * checks its columns in awh. The callback stores the opened database in awb, calls n, and forwards
 * create, open and drop events to each entry of a. No migrations are returned, and only
 * ConverterSource declares required converters.
 */
package fr.torrolix.ticket.persistence;

import c2.d0_2;
import c2.f0_2;
import c2.i_2;

import app.data.dao.ConverterSource;
import app.data.dao.DefaultConverters;

import g2.a_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileDatabase_Impl extends ProfileDatabase {
    @Override
    public List<d2.awb_2> c(Map<Class<Object>, Object> map) {
        // Returns an empty list built from a zero-length array, whatever map is passed.
        return Arrays.asList(new d2.awb_2[0]);
    }

    @Override
    public Set<Class<Object>> h() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        // Registers only ConverterSource, paired with whatever
        // DefaultConverters.getRequiredConverters returns.
        HashMap hashMap = new HashMap();
        hashMap.put(ConverterSource.class, DefaultConverters.getRequiredConverters());
        return hashMap;
    }

    @Override
    public a_2 a(c2.awg_2 configuration) {
        // Feeds configuration.awb and awc into the a_2.awc_2 builder. It then wraps the schema
        // callback and two hash strings in f0_2 and hands the built result to
        // configuration.awd.awb.
        return configuration.awd.awb(a_2.awc_2.awb(configuration.awb).awd(configuration.awc).awc(new f0_2(configuration, new f0_2.awc_2(14) {
            @Override
            public void awb(g2.awh_2 database) {
                // IF NOT EXISTS makes a rerun harmless. All six columns are NOT NULL, and
                // profile_id is the primary key.
                database.o("CREATE TABLE IF NOT EXISTS `ap_profile` (`profile_id` TEXT NOT NULL, `is_parent` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `status` TEXT NOT NULL, `picture_url` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
                database.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps one identity row. Its hash is the
                // same string as the first hash passed to f0_2 below.
                database.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '228acb26340b2d7160e32a3c1b32ee2f')");
            }

            @Override
            public void awc(g2.awh_2 database) {
                database.o("DROP TABLE IF EXISTS `ap_profile`");
                // Skips notification when a is null and walks the entries by index.
                if (ProfileDatabase_Impl.this.a != null) {
                    int size = ProfileDatabase_Impl.this.a.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.awc_2) ProfileDatabase_Impl.this.a.get(i)).awc(database);
                    }
                }
            }

            @Override
            public void awd(g2.awh_2 database) {
                if (ProfileDatabase_Impl.this.a != null) {
                    int size = ProfileDatabase_Impl.this.a.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.awc_2) ProfileDatabase_Impl.this.a.get(i)).awb(database);
                    }
                }
            }

            @Override
            public void awe(g2.awh_2 database) {
                // Sets awb before calling n and notifying the entries of a, so those entries
                // observe the stored database.
                ProfileDatabase_Impl.this.awb = database;
                ProfileDatabase_Impl.this.n(database);
                if (ProfileDatabase_Impl.this.a != null) {
                    int size = ProfileDatabase_Impl.this.a.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.awc_2) ProfileDatabase_Impl.this.a.get(i)).awd(database);
                    }
                }
            }

            @Override
            public void awf(g2.awh_2 database) {
            }

            @Override
            public void awg(g2.awh_2 database) {
                e2.awc_2.awb(database);
            }

            @Override
            public f0_2.awd_2 awh(g2.awh_2 database) {
                HashMap hashMap = new HashMap(6);
                // Column types mirror the CREATE TABLE above. Only profile_id gets 1 in the fourth
                // argument, matching its PRIMARY KEY.
                hashMap.put("profile_id", new e2.awf_2.awb_2("profile_id", "TEXT", true, 1, null, 1));
                hashMap.put("is_parent", new e2.awf_2.awb_2("is_parent", "INTEGER", true, 0, null, 1));
                hashMap.put("first_name", new e2.awf_2.awb_2("first_name", "TEXT", true, 0, null, 1));
                hashMap.put("last_name", new e2.awf_2.awb_2("last_name", "TEXT", true, 0, null, 1));
                hashMap.put("status", new e2.awf_2.awb_2("status", "TEXT", true, 0, null, 1));
                hashMap.put("picture_url", new e2.awf_2.awb_2("picture_url", "TEXT", true, 0, null, 1));
                // The expected description has empty sets as its last two arguments and is
                // compared by equals against what e2.awf_2.awb reads from the database.
                e2.awf_2 expected = new e2.awf_2("ap_profile", hashMap, new HashSet(0), new HashSet(0));
                e2.awf_2 existing = e2.awf_2.awb(database, "ap_profile");
                if (expected.equals(existing)) {
                    return new f0_2.awd_2(true, null);
                }
                // On a mismatch, returns false with a message naming the entity class and printing
                // both descriptions.
                return new f0_2.awd_2(false, "ap_profile(fr.torrolix.ticket.persistence.entities.ProfileEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "228acb26340b2d7160e32a3c1b32ee2f", "8c9900064ed98b9c704a600146703313")).awb());
    }

    @Override
    public i_2 awh() {
        // Passes two empty maps and the single table name ap_profile.
        return new i_2(this, new HashMap(0), new HashMap(0), "ap_profile");
    }
}
