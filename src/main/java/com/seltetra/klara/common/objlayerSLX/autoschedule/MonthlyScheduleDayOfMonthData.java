package com.seltetra.klara.common.objlayerSLX.autoschedule;

import com.seltetra.klara.common.objlayercommon.AutoPurgeMonthlyScheduleDayOfMonthData;

/**
 * Day-of-month selection of a monthly schedule. It is the same "day,month" data as the auto purge
 * one, so it takes everything from AutoPurgeMonthlyScheduleDayOfMonthData.
 */
public class MonthlyScheduleDayOfMonthData extends AutoPurgeMonthlyScheduleDayOfMonthData {
}
