package app.table;

public class PointScaler {

}
