package app.table;

public class OffsetSnapController {

}
