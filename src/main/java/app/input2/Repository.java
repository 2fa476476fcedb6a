package app.input2;

public interface Repository {
    la.u_2 request(String str, String str2);

    z9.k_2 find(String id);
}
