package app.table;

public class EdgeMapper {

}
