/*
 * Holds one timing entry: its name, start and end times, weekday information, status and
 * intensity. Every value is a string, so no time, day or number is parsed or range-checked here.
 */
package com.cybevia.fishdoctorproject.bean;

public class TimerBean {

    private String timingName;
    private String startTime;
    private String endTime;
    /**
     * weekStr and repeatWeekResult are separate fields, and nothing here keeps them consistent
     * with each other; whatever sets one must set the other too.
     */
    private String weekStr;
    private String repeatWeekResult;
    private String timingStatus;
    private String intensityValue;


    public String getTimingName() {
        return timingName;
    }

    public void setTimingName(String timingName) {
        this.timingName = timingName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public String getRepeatWeekResult() {
        return repeatWeekResult;
    }

    public void setRepeatWeekResult(String repeatWeekResult) {
        this.repeatWeekResult = repeatWeekResult;
    }

    public String getTimingStatus() {
        return timingStatus;
    }

    public void setTimingStatus(String timingStatus) {
        this.timingStatus = timingStatus;
    }

    public String getIntensityValue() {
        return intensityValue;
    }

    public void setIntensityValue(String intensityValue) {
        this.intensityValue = intensityValue;
    }
}
