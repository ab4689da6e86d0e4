package com.allenex.app.lnsptatistics.utils;

/**
 * Reads the birth date and sex out of an 18-digit ID number. A number of another length gives
 * empty parts.
 */
public class IDCardInfoExtractor {
    private String year = "";
    private String month = "";
    private String day = "";
    private String gender = "";

    public IDCardInfoExtractor(String idNumber) {
        if (idNumber != null && idNumber.length() == 18) {
            year = idNumber.substring(6, 10);
            month = idNumber.substring(10, 12);
            day = idNumber.substring(12, 14);
            // The 17th digit is odd for men and even for women.
            char sexDigit = idNumber.charAt(16);
            if (Character.isDigit(sexDigit)) {
                gender = (sexDigit - '0') % 2 == 1 ? "男" : "女";
            }
        }
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getGender() {
        return gender;
    }
}
