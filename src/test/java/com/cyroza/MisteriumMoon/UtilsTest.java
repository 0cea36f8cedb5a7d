package com.cyroza.MisteriumMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The lunar-day lookup that every screen rests on. */
public class UtilsTest {

    @Test
    public void tableCoversJanuary2013ToDecember2015WithNewMoonDays() {
        assertEquals(20, Utils.getLunarDay(2013, 0, 1));
        assertEquals(3, Utils.getLunarDay(2015, 11, 13));

        Utils.DD newMoon = Utils.getLunarDayDesc(2013, 0, 11);
        assertEquals(29, newMoon.primaryLunarDay);
        assertEquals(1, newMoon.secondaryLunarDay);
        assertEquals(Utils.LunarState.NEW_MOON, newMoon.lunarState);
    }

    @Test
    public void formulaServesDatesOutsideTheTable() {
        // The worked example of calculateLunarDayByFormula's comment: a year ending in 10, 1 January.
        assertEquals(17, Utils.calculateLunarDayByFormula(2010, 1, 1));
        // Before the table, the zero-based month is handed on one-based.
        assertEquals(17, Utils.getLunarDay(2010, 0, 1));
        // Just past the table's last day.
        Utils.DD after = Utils.getLunarDayDesc(2015, 11, 14);
        assertEquals(Utils.calculateLunarDayByFormula(2015, 12, 14), after.primaryLunarDay);
        assertEquals(0, after.secondaryLunarDay);
        assertEquals(Utils.LunarState.UNDEFINED, after.lunarState);
        // Before 2000 the offset is 4: (4 * 11) % 30 + 6 + 15 - 4 = 31, which wraps to 1.
        assertEquals(1, Utils.calculateLunarDayByFormula(1999, 6, 15));
    }

    @Test
    public void outOfRangeDayOrMonthRollsOver() {
        assertSame(Utils.getLunarDayDesc(2013, 1, 1), Utils.getLunarDayDesc(2013, 0, 32));
        assertSame(Utils.getLunarDayDesc(2013, 0, 1), Utils.getLunarDayDesc(2012, 12, 1));
    }
}
