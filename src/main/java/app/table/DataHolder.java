package app.table;

public class DataHolder {

}
