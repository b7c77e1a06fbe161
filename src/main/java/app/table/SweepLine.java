package app.table;

public class SweepLine {

}
