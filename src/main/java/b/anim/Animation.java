package b.anim;

public interface Animation {

}
