package app.table;

public interface Boundable {

}
