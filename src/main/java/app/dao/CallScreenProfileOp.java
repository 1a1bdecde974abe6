package app.dao;

import model.Profile;

public final class CallScreenProfileOp implements bf.l_2 {
    public final int kind;
    public final int dbId;

    public CallScreenProfileOp(int dbId, int kind) {
        this.kind = kind;
        this.dbId = dbId;
    }

    // Kind 0 deletes the call screen config with this db_id; any other kind loads the profile with this id.
    @Override
    public final Object invoke(Object connection) {
        // Kind 0 treats the id as a callscreenconfig db_id; every other kind treats it as a
        // profile id. Both paths bind it as a long at parameter 1.
        int id = this.dbId;
        switch (kind) {
            case 0: {
                // The statement is closed in the finally block even if binding or stepping throws,
                // so no prepared statement leaks from this branch.
                b2.c_2 statement = ((b2.a_2)connection).U0("DELETE FROM callscreenconfig where db_id =?");
                try {
                    statement.d(1, (long)id);
                    // A DELETE yields no rows, so one step runs it and the returned flag is
                    // ignored.
                    statement.M0();
                    return Oe.v_2.a;
                }
                finally {
                    statement.close();
                }
            }
        }
        b2.c_2 statement = ((b2.a_2)connection).U0("SELECT * FROM profile where id =?");
        try {
            statement.d(1, (long)id);
            // Column indexes are looked up by name once, before stepping, so the row reads below
            // do not depend on the table's column order.
            int idIndex = Dd.a_2.j(statement, "id");
            int nameIndex = Dd.a_2.j(statement, "name");
            int minutesIndex = Dd.a_2.j(statement, "minutes");
            int timeIndex = Dd.a_2.j(statement, "time");
            int actionIndex = Dd.a_2.j(statement, "action");
            int messageIndex = Dd.a_2.j(statement, "message");
            int activeIndex = Dd.a_2.j(statement, "active");
            int timeTypeIndex = Dd.a_2.j(statement, "timeType");
            int daysIndex = Dd.a_2.j(statement, "days");
            int startTimeIndex = Dd.a_2.j(statement, "startTime");
            int endTimeIndex = Dd.a_2.j(statement, "endTime");
            int rejectTypeIndex = Dd.a_2.j(statement, "rejectType");
            int rejectMessageIndex = Dd.a_2.j(statement, "rejectMessage");
            int volumeIndex = Dd.a_2.j(statement, "volume");
            int ringtoneUriIndex = Dd.a_2.j(statement, "ringtoneUri");
            int vibrateCallsIndex = Dd.a_2.j(statement, "vibrateCalls");
            int iconIdIndex = Dd.a_2.j(statement, "iconId");
            Profile profile = null;
            // Only the first row is read, since id is matched by equality. With no matching row
            // the method returns null rather than throwing.
            if (statement.M0()) {
                int profileId = (int)statement.I(idIndex);
                String name = statement.R(nameIndex) ? null : statement.e0(nameIndex);
                int minutes = (int)statement.I(minutesIndex);
                long time = statement.I(timeIndex);
                String action = statement.R(actionIndex) ? null : statement.e0(actionIndex);
                String message = statement.R(messageIndex) ? null : statement.e0(messageIndex);
                // The active column is stored as an integer, and any nonzero value reads as true.
                boolean active = (int)statement.I(activeIndex) != 0;
                String timeType = statement.R(timeTypeIndex) ? null : statement.e0(timeTypeIndex);
                String days = statement.R(daysIndex) ? null : statement.e0(daysIndex);
                // startTime and endTime stay null when the column is NULL, unlike time, which
                // reads NULL as 0.
                Long startTime = statement.R(startTimeIndex) ? null : Long.valueOf(statement.I(startTimeIndex));
                Long endTime = statement.R(endTimeIndex) ? null : Long.valueOf(statement.I(endTimeIndex));
                String rejectType = statement.R(rejectTypeIndex) ? null : statement.e0(rejectTypeIndex);
                String rejectMessage = statement.R(rejectMessageIndex) ? null : statement.e0(rejectMessageIndex);
                int volume = (int)statement.I(volumeIndex);
                String ringtoneUri = statement.R(ringtoneUriIndex) ? null : statement.e0(ringtoneUriIndex);
                boolean vibrateCalls = (int)statement.I(vibrateCallsIndex) != 0;
                int iconId = (int)statement.I(iconIdIndex);
                profile = new Profile(profileId, name, minutes, time, action, message, active, timeType, days, startTime, endTime, rejectType, rejectMessage, volume, ringtoneUri, vibrateCalls, iconId);
            }
            return profile;
        }
        finally {
            statement.close();
        }
    }
}
