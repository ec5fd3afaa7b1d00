/*
 * Holds the data for one control button: where it sits, an image name and a title, plus four
 * command strings for switching and for checking, adding and deleting timings. It has only getters
 * and setters, with no validation, so every field stays null until it is set.
 */
package com.cybevia.fishdoctorproject.bean;

public class ButtonTagBean {

    private String location;
    private String imgName;
    private String title;
    /**
     * Each command is kept as an opaque string; nothing here builds, parses or checks it before it
     * is handed to a caller.
     */
    private String switchCommand;
    private String checkTimingCommand;
    private String addTimingCommand;
    private String deleteTimingCommand;


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeleteTimingCommand() {
        return deleteTimingCommand;
    }

    public void setDeleteTimingCommand(String deleteTimingCommand) {
        this.deleteTimingCommand = deleteTimingCommand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSwitchCommand() {
        return switchCommand;
    }

    public void setSwitchCommand(String switchCommand) {
        this.switchCommand = switchCommand;
    }

    public String getCheckTimingCommand() {
        return checkTimingCommand;
    }

    public void setCheckTimingCommand(String checkTimingCommand) {
        this.checkTimingCommand = checkTimingCommand;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getAddTimingCommand() {
        return addTimingCommand;
    }

    public void setAddTimingCommand(String addTimingCommand) {
        this.addTimingCommand = addTimingCommand;
    }
}
