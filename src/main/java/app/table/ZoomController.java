package app.table;

public class ZoomController {

}
