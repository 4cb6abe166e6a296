/*
 * Describes a recorded file, as passed to RecordListener.onRecordFinished: its directory, its file
 * name, whether audio was saved separately and whether recording completed. Only the directory and
 * the completed flag can be read back.
 */
package com.lanredor.library.camera.component.videorecorder;

public class RecordFileInfo {
    private String directory;
    private String fileName;
    private boolean separateAudio;
    private boolean completed;

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setSeparateAudio(boolean separateAudio) {
        this.separateAudio = separateAudio;
    }

    public void setFileName(String videoName) {
        this.fileName = videoName;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
