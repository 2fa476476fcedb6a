package app.input2;

public interface Repository {
    la.u_2 request(String str, String str2);

    io.reactivex.Observable find(String id);
}
