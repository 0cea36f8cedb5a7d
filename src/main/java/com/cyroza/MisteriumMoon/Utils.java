/*
 * Maps a Gregorian date to a lunar day number. It uses a precomputed per-day table and falls back
 * to an approximate arithmetic formula. getLunarDayDesc counts whole days from calStartDate to the
 * requested date and uses that count as an index into calSolarToLunar. A date outside the table
 * gets a formula result wrapped in a DD with no second lunar day and an UNDEFINED phase.
 * getLunarDay is a thin wrapper that keeps only the primary number. All state is static and built
 * once at class initialization, and nothing here writes to it afterwards.
 */
package com.cyroza.MisteriumMoon;

import java.util.GregorianCalendar;

/**
 * Every member is static, so no behaviour depends on an instance of this class.
 */
public class Utils {
    /**
     * Day zero of the lookup table: calSolarToLunar[0] describes this date. GregorianCalendar
     * months are zero-based, so the 0 here is the first month. It is built at midnight in the
     * default time zone, the same way getLunarDayDesc builds the requested date, so the
     * millisecond gap between the two stays close to a whole number of days.
     */
    static final GregorianCalendar calStartDate = new GregorianCalendar(2013, 0, 1);

    /**
     * Marks the principal phase falling on a day. Table entries with no phase, and every formula
     * result, carry UNDEFINED.
     */
    public enum LunarState { // состояние фаз луны
        UNDEFINED, // дефолтное состояние, если ничего не заданно
        NEW_MOON,           // новолуние
        FIRST_QUARTER,      // первая четверть
        FULL_MOON,          // полнолуние
        THIRD_QUARTER;      // последняя четверть
    }

    /**
     * One calendar day's lunar description. When a calendar day touches two lunar days, the
     * table's next entry continues counting from secondaryLunarDay rather than from
     * primaryLunarDay; for example, new DD(29,1,NEW_MOON) is followed by new DD(2), and new
     * DD(1,2,NEW_MOON) by new DD(3).
     */
    static class DD {  // день
        /**
         * The only value getLunarDay passes on. In the table it ranges from 1 to 30, and it can
         * repeat on two consecutive entries, as in two DD(22) in a row, so consecutive days need
         * not differ by one.
         */
        public int primaryLunarDay;    // Лунный день
        /**
         * 0 means the day has no second lunar day; every constructor except the three-argument one
         * supplies that 0.
         */
        public int secondaryLunarDay;  // Второй Лунный день
        /**
         * Like the other fields this is public and mutable, and table entries are shared by all
         * callers of getLunarDayDesc.
         */
        public LunarState lunarState;       // Если есть, какая фаза луны

        /**
         * The other three constructors all delegate here, directly or through another constructor,
         * so this is the single place where the fields are assigned.
         */
        public DD(int primaryLunarDay, int secondaryLunarDay, LunarState lunarState) {
            this.primaryLunarDay = primaryLunarDay;
            this.secondaryLunarDay = secondaryLunarDay;
            this.lunarState = lunarState;
        }

        /**
         * For a day that carries a phase but has no second lunar day, for example new
         * DD(17,LunarState.FULL_MOON).
         */
        public DD(int primaryLunarDay, LunarState lunarState)
        {
            this(primaryLunarDay, 0, lunarState);
        }

        /**
         * Two lunar days with no phase; the phase defaults to UNDEFINED.
         */
        public DD(int primaryLunarDay, int secondaryLunarDay)
        {
            this(primaryLunarDay, secondaryLunarDay, LunarState.UNDEFINED);
        }

        /**
         * A plain day: chaining through the two-int constructor applies both defaults, 0 and
         * UNDEFINED. The formula fallback in getLunarDayDesc builds its results this way.
         */
        public DD(int primaryLunarDay) {
            this (primaryLunarDay, 0);
        }
    }

    // таблица лунных дней по дням, начиная с calStartDate
    static final DD[] calSolarToLunar =
            {
                    new DD(20),new DD(21),new DD(22),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),
                    new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),
                    new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(20),new DD(21),
                    new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),
                    new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),
                    new DD(19),new DD(20),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),
                    new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(20),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8),new DD(9),new DD(10,LunarState.FIRST_QUARTER),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),
                    new DD(18),new DD(19),new DD(20),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),
                    new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),
                    new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),
                    new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),
                    new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),
                    new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),
                    new DD(13),new DD(14),new DD(15,LunarState.FULL_MOON),new DD(16),new DD(17),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(22),new DD(23),new DD(24),
                    new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),
                    new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),
                    new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),
                    new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),
                    new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),
                    new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),
                    new DD(15,LunarState.FULL_MOON),new DD(16),new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),
                    new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),
                    new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),
                    new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),
                    new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(22),new DD(23),new DD(24,LunarState.THIRD_QUARTER),new DD(24),
                    new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15,LunarState.FULL_MOON),new DD(16),
                    new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),
                    new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(20),
                    new DD(21),new DD(22),new DD(23),new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),
                    new DD(4),new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),
                    new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),
                    new DD(18),new DD(19),new DD(20),new DD(21),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),
                    new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),
                    new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(20),new DD(21),
                    new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),
                    new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),
                    new DD(19),new DD(19),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),
                    new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(19),
                    new DD(20),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),
                    new DD(19),new DD(20),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9),
                    new DD(10,LunarState.FIRST_QUARTER),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),
                    new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23),new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),
                    new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),
                    new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),
                    new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),
                    new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),
                    new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),
                    new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(20),
                    new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),
                    new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),
                    new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),
                    new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),new DD(22,LunarState.THIRD_QUARTER),
                    new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),
                    new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),
                    new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),
                    new DD(15,LunarState.FULL_MOON),new DD(16),new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),
                    new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),
                    new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),
                    new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),
                    new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(24),
                    new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15,LunarState.FULL_MOON),new DD(16),
                    new DD(17),new DD(18),new DD(19),new DD(20),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),
                    new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),
                    new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(19),new DD(20),
                    new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),
                    new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),
                    new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),
                    new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8,LunarState.FIRST_QUARTER),new DD(9),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(19),
                    new DD(20),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),
                    new DD(19),new DD(20),new DD(21),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),
                    new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),
                    new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),
                    new DD(17,LunarState.FULL_MOON),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),new DD(23),
                    new DD(23,LunarState.THIRD_QUARTER),new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),
                    new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),
                    new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),
                    new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(20),
                    new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),
                    new DD(26),new DD(27),new DD(28),new DD(29),new DD(1,2,LunarState.NEW_MOON),new DD(3),new DD(4),
                    new DD(5),new DD(6),new DD(7),new DD(8),new DD(9),new DD(10,LunarState.FIRST_QUARTER),new DD(11),
                    new DD(12),new DD(13),new DD(14),new DD(15),new DD(16),new DD(17,LunarState.FULL_MOON),new DD(18),
                    new DD(19),new DD(20),new DD(21),new DD(22),new DD(23,LunarState.THIRD_QUARTER),new DD(24),
                    new DD(24),new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),
                    new DD(2),new DD(3),new DD(4),new DD(5),new DD(6),new DD(7),new DD(8),
                    new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),new DD(13),new DD(14),new DD(15),
                    new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),new DD(20),new DD(21),new DD(22),
                    new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),new DD(25),new DD(26),new DD(27),
                    new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),new DD(3),new DD(4),new DD(5),
                    new DD(6),new DD(7),new DD(8),new DD(9,LunarState.FIRST_QUARTER),new DD(10),new DD(11),new DD(12),
                    new DD(13),new DD(14),new DD(15),new DD(16,LunarState.FULL_MOON),new DD(17),new DD(18),new DD(19),
                    new DD(20),new DD(21),new DD(21),new DD(22,LunarState.THIRD_QUARTER),new DD(23),new DD(24),
                    new DD(25),new DD(26),new DD(27),new DD(28),new DD(29),new DD(30,1,LunarState.NEW_MOON),new DD(2),
                    new DD(3)
            };

    /**
     * Returns the table entry when the date falls inside the table, otherwise an approximation.
     * monthOfYear is zero-based, as GregorianCalendar expects, whereas calculateLunarDayByFormula
     * takes a one-based month, hence the +1 on the fallback path.
     */
    static public DD getLunarDayDesc(int year, int monthOfYear, int dayOfMonth)
    {
        DD retVal;
        // GregorianCalendar is lenient by default, so an out-of-range day or month rolls over
        // before the difference is taken; for example, day 0 resolves to the last day of the
        // previous month. The formula fallback, however, receives the raw arguments, not the
        // rolled-over date.
        GregorianCalendar dateSelected = new GregorianCalendar( year, monthOfYear, dayOfMonth);
        // округление, чтобы переход на летнее время не сдвигал день
        long days = Math.round((double)(dateSelected.getTimeInMillis() - calStartDate.getTimeInMillis())/(1000*60*60*24));
        // The millisecond gap is divided by 86,400,000 ms per day. With a one-hour clock shift
        // between the two dates, a 10-day gap measures 9 days 23 hours, or 9.958, which rounds to
        // 10. Dates before the start give a negative count, and dates past the table's end give a
        // count at or beyond its length; both go to the formula. The range check also makes the
        // int cast of days lossless.
        if (days>=0 && days<calSolarToLunar.length)
            retVal = calSolarToLunar[(int)days];
        else
            retVal = new DD(calculateLunarDayByFormula(year, monthOfYear+1, dayOfMonth));
        // Either the shared array element itself or a freshly built DD. Because table elements are
        // shared, a caller that changes their public fields changes every later lookup of that
        // date.
        return retVal;
    }


    /**
     * Drops the secondary lunar day and the phase: for a table entry new DD(29,1,NEW_MOON) this
     * returns 29, and for a formula result it returns the formula value unchanged.
     */
    static public int getLunarDay(int year, int monthOfYear, int dayOfMonth)
    {
        return getLunarDayDesc(year, monthOfYear, dayOfMonth).primaryLunarDay;
    }

    // приблизительный расчёт лунного дня по формуле, для дат вне таблицы
    public static int calculateLunarDayByFormula(int year, int monthOfYear, int dayOfMonth) {
        // Only the last two digits of the year are used, so two years a century apart differ only
        // through the 4 versus 8.3 offset applied below.
        int r = year % 100;
        // Position in a 19-step cycle, 0 to 18 for non-negative years.
        r %= 19;
        // Maps 10..18 onto -9..-1, so r stays within -9..9; for example, 11 becomes -8.
        if (r > 9) r -= 19;
        // Java's % keeps the sign of the dividend, so a negative r gives a remainder in -29..0;
        // for r = -8, -88 % 30 is -28. The one-based month and the day of month are then added
        // directly.
        r = ((r * 11) % 30) + monthOfYear + dayOfMonth;
        // Months 1 and 2 get an extra 2.
        if (monthOfYear < 3) r += 2;
        // The conditional promotes 4 to double, so flooring r minus the offset plus 0.5 rounds to
        // the nearest whole number, with halves going up. The cast happens before % 30, which
        // leaves a value in -29..29. Trace for year 2030, month 5, day 10: 30 % 19 = 11, which
        // becomes -8; -88 % 30 = -28; adding 15 gives -13; -13 - 8.3 + 0.5 = -20.8, floored to
        // -21; -21 % 30 = -21.
        r = (int) Math.floor(r - ((year < 2000) ? 4 : 8.3) + 0.5) % 30;
        // Folds zero and negative values into range, so the result is always 1 to 30. The trace
        // above ends at -21 + 30 = 9.
        if (r <= 0) r += 30;
        // Trace of the pre-2000 path for year 1999, month 1, day 1: 99 % 19 = 4; 44 % 30 = 14;
        // adding 2 gives 16, and the extra 2 for months 1 and 2 gives 18; 18 - 4 + 0.5 = 14.5
        // floors to 14, which is returned unchanged.
        return r;
    }
}
