package com.braleria.model.wfModel;

public class WFConstanst {
    public static String[] getActivityState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getBreanch() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getEndNext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getGather() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getNext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getOverTimeType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getPriority() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getProState() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getRemin() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getRoles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getStopOverTimeType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTimeRun() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTimeType() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static String[] getTransfer() {
        throw new UnsupportedOperationException("not written yet");
    }
}
