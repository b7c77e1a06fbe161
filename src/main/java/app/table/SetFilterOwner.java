package app.table;

public class SetFilterOwner {

}
