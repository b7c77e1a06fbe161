package app.util;

public class ProgressModel {

}
