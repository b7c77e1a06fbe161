package app.table;

public class FadeEffect {

}
