/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.allenex.app.lnsptatistics.bean;

public class LeadReportPeriodBean {
}
