package app.table;

public interface Renderable {

}
