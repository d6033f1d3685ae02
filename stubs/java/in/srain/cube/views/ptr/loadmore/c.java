// Stand-in for the ultra pull-to-refresh library's load-more handler, in.srain.cube.views.ptr.loadmore.c
// (LoadMoreHandler under its obfuscated name): a() loads the next page.
package in.srain.cube.views.ptr.loadmore;

public interface c {
    void a();
}
