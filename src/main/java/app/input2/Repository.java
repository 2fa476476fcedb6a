package app.input2;

public interface Repository {
    io.reactivex.Observable request(String str, String str2);

    io.reactivex.Observable find(String id);
}
